/*
 * Registers this app's native modules with React Native. It supplies no view managers. Each
 * createNativeModules call builds a new RnCallNativeUtil and a ToastModule, and keeps that
 * RnCallNativeUtil in rnCallNative so other native code can reach the module the JS side uses.
 */
package com.dalriria.uyoung.reactnative

import android.view.View

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

import java.util.ArrayList

class RnCallNativePackage: ReactPackage {
    /**
     * Stays null until createNativeModules runs, and is replaced on every later call.
     */
    var rnCallNative: RnCallNativeUtil?= null

    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
        return emptyList()
    }
    override fun createNativeModules(reactContext: ReactApplicationContext): MutableList<NativeModule> {
        val modules = ArrayList<NativeModule>()
        rnCallNative = RnCallNativeUtil(reactContext)
        modules.add(rnCallNative!!)
        modules.add(ToastModule(reactContext))
        return modules
    }
}
