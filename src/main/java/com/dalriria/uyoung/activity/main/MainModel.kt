/*
 * Requests the phone model, a device report, newest-app info and the cat-image list from
 * DiyHttpManager's service, and subscribes this model to each call. Replies return through
 * onSuccess, which stores the phone model and the cat-image map in static fields and then passes
 * the reply on to registered listeners.
 */
package com.dalriria.uyoung.activity.main

import android.os.Build
import com.alibaba.fastjson.JSON
import com.common.baselib.customview.BaseModelBean
import com.common.baselib.model.MvvmBaseModel
import com.dalriria.uyoung.application.MainApplication
import com.dalriria.uyoung.beans.response.CatImgListBean
import com.dalriria.uyoung.beans.response.PhoneModelBean
import com.dalriria.uyoung.beans.response.UpdateAppBean
import com.dalriria.uyoung.consts.Consts
import com.dalriria.uyoung.network.DiyHttpManager
import com.dalriria.uyoung.statistics.DeviceIdUtil

class MainModel : MvvmBaseModel<BaseModelBean>() {

    /**
     * Only the phone-model and cat-image replies are stored. A cat-image reply whose text is
     * exactly "[]" returns early, so the stored map and string keep their old values and listeners
     * are not told. Every other reply reaches notifyResultToListener.
     */
    override fun onSuccess(
        data: BaseModelBean,
        isFromCache: Boolean
    ) {
        if (data is PhoneModelBean) {
            MainApplication.PHONE_MODEL = data.data
        } else if (data is CatImgListBean) {
            val str = data.data
            if (str == "[]") {
                return
            }
            // The parsed map is cast unchecked to String keys and values. For example, the text
            // {"a":"b"} gives a one-entry map, which is stored along with its source string.
            val map: Map<String, String> =
                JSON.parseObject(str, Map::class.java) as Map<String, String>
            Consts.CAT_IMG_MAP = map
            Consts.CAT_IMG_DATA = str
        }
        notifyResultToListener(data)
    }

    override fun onFailure(e: Throwable) {

    }

    override fun load() {

    }

    fun getPhoneModel() {
        val getPhoneModel =
            DiyHttpManager.getService().getPhoneModel(Build.MODEL)
        DiyHttpManager.subscribe(getPhoneModel, this, PhoneModelBean::class.java)
    }

    fun collectPhoneModel() {
        val collectPhoneModel =
            DiyHttpManager.getService().collectPhoneModel(DeviceIdUtil.getDeviceId(), Build.MODEL)
        DiyHttpManager.subscribe(collectPhoneModel, this)
    }

    fun checkUpdateAppInfo() {
        val checkNewestAppInfo =
            DiyHttpManager.getService().checkNewestAppInfo(MainApplication.CHANNEL)
        DiyHttpManager.subscribe(checkNewestAppInfo, this, UpdateAppBean::class.java)
    }

    fun getCatImgList() {
        val catImgList = DiyHttpManager.getService().getCatImgList()
        DiyHttpManager.subscribe(catImgList, this, CatImgListBean::class.java)
    }

}
