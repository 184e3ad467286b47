package com.dalriria.uyoung.consts;

import java.util.Map;

public class Consts {
    /** 分类 id → 分类图片 url，来自 api/catimglist */
    public static Map<String, String> CAT_IMG_MAP;
    /** api/catimglist 的原始数据，传给 RN */
    public static String CAT_IMG_DATA;
}
