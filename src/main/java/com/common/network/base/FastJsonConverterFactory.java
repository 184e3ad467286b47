package com.common.network.base;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * fastjson 解析响应体。BaseResponseEntity.data 是 String：服务端的 "data"（对象、数组）
 * 以 JSON 文本保存在里面（字段顺序不变），由 parseObject 再按需解析；没有 "data" 时为 null。
 * String 返回原文；ResponseBody 由 Retrofit 内置的转换处理。
 */
public class FastJsonConverterFactory extends Converter.Factory {

    public static FastJsonConverterFactory create() {
        return new FastJsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return ResponseBody::string;
        }
        return body -> JSON.parseObject(body.string(), type, Feature.OrderedField);
    }
}
