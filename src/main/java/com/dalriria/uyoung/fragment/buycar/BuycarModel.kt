/*
 * Sends the shopping cart's network requests. load fetches the cart list, and each public method
 * sends one cart action after toMap turns the JSON argument string into a flat string map. Every
 * call goes through DiyHttpManager.subscribe with this model and the bean class for that call.
 * Outcomes come back through onSuccess, which passes the bean to notifyResultToListener, and
 * onFailure, which calls loadFail.
 */
package com.dalriria.uyoung.fragment.buycar

import com.alibaba.fastjson.JSON
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.dalriria.uyoung.beans.response.AddGoodBean
import com.dalriria.uyoung.beans.response.BuycarBean
import com.dalriria.uyoung.beans.response.BuycarSkulistBean
import com.dalriria.uyoung.beans.response.DeleteGoodBean
import com.dalriria.uyoung.beans.response.MinusGoodBean
import com.dalriria.uyoung.beans.response.ShopCarTotalPriceBean
import com.dalriria.uyoung.beans.response.UpdateShopcarSkuBean
import com.dalriria.uyoung.network.DiyHttpManager

/**
 * 购物车请求：参数是 RN 传来的 JSON，结果按 bean 类型回到 BuycarFragment.onDataResponse
 */
class BuycarModel : MvvmBaseModel<BaseModelBean>() {

    override fun onSuccess(data: BaseModelBean?, isFromCache: Boolean) {
        notifyResultToListener(data)
    }

    override fun onFailure(e: Throwable?) {
        loadFail(e)
    }

    override fun load() {
        DiyHttpManager.subscribe(DiyHttpManager.getService().getShopCartsList(), this, BuycarBean::class.java)
    }

    fun removeShopcarGoods(args: String?) {
        DiyHttpManager.subscribe(DiyHttpManager.getService().deleteShopCarGood(toMap(args)), this, DeleteGoodBean::class.java)
    }

    fun addShopCarGoods(args: String?) {
        val map = toMap(args)
        // Adding and subtracting both use updateShopCarAmount and differ only in the sign value
        // and the bean class. sign is written after parsing, so it replaces any sign key already
        // in args.
        map["sign"] = "1"
        DiyHttpManager.subscribe(DiyHttpManager.getService().updateShopCarAmount(map), this, AddGoodBean::class.java)
    }

    fun minusShopCarGoods(args: String?) {
        val map = toMap(args)
        map["sign"] = "0"
        DiyHttpManager.subscribe(DiyHttpManager.getService().updateShopCarAmount(map), this, MinusGoodBean::class.java)
    }

    fun getShopCarSku(args: String?) {
        DiyHttpManager.subscribe(DiyHttpManager.getService().getShopCarSkuAttr(toMap(args)), this, BuycarSkulistBean::class.java)
    }

    fun updateShopCarSku(args: String?) {
        DiyHttpManager.subscribe(DiyHttpManager.getService().updateShopCarSkuAttr(toMap(args)), this, UpdateShopcarSkuBean::class.java)
    }

    fun getShopCarTotalPrice(args: String?) {
        DiyHttpManager.subscribe(DiyHttpManager.getService().getShopCarTotalPrice(toMap(args)), this, ShopCarTotalPriceBean::class.java)
    }

    private fun toMap(args: String?): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Null values are dropped and all others are turned into strings, so {"id":12,"num":null}
        // becomes {"id":"12"}. A null parse result leaves the map empty.
        JSON.parseObject(args)?.forEach { (key, value) -> if (value != null) map[key] = value.toString() }
        return map
    }
}
