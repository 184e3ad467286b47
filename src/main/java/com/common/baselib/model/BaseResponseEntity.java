/*
 * Holds a server response whose payload arrives as a JSON string in data and parses it with
 * fastjson into bodyData. parseObject(clz, readList) chooses object or array parsing by the first
 * character and falls back to an empty list or a new instance. parseObject() infers the type from
 * the subclass's generic superclass, and parseArray parses a list. Parse errors are printed and
 * swallowed, leaving whatever bodyData already held.
 */
package com.common.baselib.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.common.baselib.customview.BaseModelBean;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class BaseResponseEntity<T> implements Serializable {
    public T bodyData;
    public Throwable error;
    public long updateTimeMills;

    public int errno;
    public String errmsg;

    public String data;
    public String env;
    public String serverDt;
    public String processTime;

    /**
     * 解析对象或数组
     * @param readList true  为读取数组
     */
    public Object parseObject(Class<T> clz,boolean readList){
        try {
            // A payload of "[]" or "{}" counts as empty, just like a null or empty string, and
            // skips parsing.
            if(!TextUtils.isEmpty(data) && !"[]".equals(data) && !"{}".equals(data) && clz!=null) {
                if (data.startsWith("{")) {
                    bodyData = JSON.parseObject(data, clz);
                }else if(data.startsWith("[")){
                    // Stores a List in bodyData through an unchecked cast, so clz names the
                    // element class here, not T itself.
                    bodyData = (T) JSON.parseArray(data,clz);
                }
            }

            // Fallback when nothing was parsed: with readList true, a new empty ArrayList is
            // returned but not stored in bodyData; otherwise, data "{}" with readList false yields
            // a fresh clz instance built by its no-argument constructor.
            if(bodyData==null){
                if(readList){
                    return new ArrayList<>();
                }

                bodyData = clz==null?null:clz.newInstance();
            }
            // Copies the raw JSON string into the bean's data field.
            if(bodyData!=null && bodyData instanceof BaseModelBean){
                ((BaseModelBean)bodyData).data = data;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return bodyData;
    }

    public T parseObject(){
        try {
            if(!TextUtils.isEmpty(data) && !"[]".equals(data) && !"{}".equals(data) ) {
                // The class is the first type argument named in the subclass's extends clause; for
                // example, extends BaseResponseEntity<UserBean> parses into UserBean.
                Class<T> clz = getTClass();
                if (clz != null) {
                    bodyData = JSON.parseObject(data, clz);
                } else
                    return null;

            }
        } catch (Exception e) {
            // Any failure is only printed, and bodyData keeps its previous value.
            e.printStackTrace();
        }
        return bodyData;
    }

    public void parseArray(Class<T> clz){
        try{
            // The parsed list is stored in bodyData and not returned.
            if(!TextUtils.isEmpty(data) && !"[]".equals(data) && !"{}".equals(data) && clz!=null)
                bodyData = (T) JSON.parseArray(data,clz);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private Class<T> getTClass(){
        Type type = getClass().getGenericSuperclass();
        ParameterizedType parameterizedType = (ParameterizedType)type;
        if(type instanceof ParameterizedType){
            Type[] parameterizedTypes = parameterizedType.getActualTypeArguments();
            if(parameterizedTypes!=null && parameterizedTypes.length>0 && parameterizedTypes[0] instanceof Class)
                return (Class<T>) (parameterizedTypes[0]);
        }

       return null;
    }

}
