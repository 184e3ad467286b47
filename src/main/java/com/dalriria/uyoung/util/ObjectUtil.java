/*
 * Turns objects into request parameters by reflection and reads a URL out of a JSON array string
 * with fastjson. objToMap reads each field declared on the object's runtime class into a
 * name-to-text map. objToRequestMap passes that map to generateRequestBody, which wraps every
 * value as a multipart/form-data OkHttp RequestBody.
 */
package com.dalriria.uyoung.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ObjectUtil {
    /**
     * Object转Map<String, String>
     * @param obj
     * @return
     */
    public static Map<String, String> objToMap(Object obj) {
        if (obj == null)
            return null;

        Map<String, String> map = new HashMap<>();

        // Covers only fields declared on the runtime class, not inherited ones, and includes
        // static and private fields; setAccessible lets the private ones be read.
        Field[] declaredFields = obj.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            String name = field.getName();
            Object value = null;
            try {
                value = field.get(obj);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            // Fields whose value is null, or whose read failed, are left out, so the map holds
            // only present values as String.valueOf text, e.g. an int 3 becomes "3".
            if(value!=null){
                map.put(name, String.valueOf(value));
            }
        }
        return map;
    }

    /**
     * 生成上传参数的body集合--内部
     * @param pMap
     * @return
     */
    private static Map<String, RequestBody> generateRequestBody(Map<String, String> pMap) {
        Map<String, RequestBody> map = new HashMap<>();
        for (String key : pMap.keySet()) {
            // Each value becomes its own text part; a null value would be sent as an empty string.
            map.put(key, RequestBody.create(MediaType.parse("multipart/form-data"),
                    pMap.get(key) ==null ? "" : pMap.get(key)));
        }
        return map;
    }

    /**
     * Object转Map<String, RequestBody>
     * @param obj
     * @return
     */
    public static  Map<String, RequestBody> objToRequestMap(Object obj) {
        Map<String, String> map = objToMap(obj);
        // A null object gives null rather than an empty map.
        if (map == null)
            return null;
        return generateRequestBody(map);
    }

    /**
     * 获取服务器返回字段里的[]格式里的第0个的url字段
     * @param url
     * @return
     */
    public static String getFirstUrlFromArray(String url){
        // Only strings that begin with '[' are parsed; null, empty or anything else returns null.
        if (TextUtils.isEmpty(url) || !url.startsWith("[")){
            return null;
        }
        JSONArray array = JSON.parseArray(url);
        // For [{"url":"a.jpg"}] this returns "a.jpg"; an empty array, a first element that is not
        // an object, or an object without url returns null.
        if (array.size() > 0){
            Object o1 = array.get(0);
            if (o1 instanceof JSONObject){
                JSONObject jsonObject = (JSONObject) o1;
                return jsonObject.getString("url");
            }
        }
        return null;

    }
}
