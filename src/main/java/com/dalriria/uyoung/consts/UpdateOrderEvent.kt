/*
 * A mutable event; both positions start at -1 until the sender sets them, and toString prints
 * both.
 */
package com.dalriria.uyoung.consts

/**
 * 刷新订单的事件：groupPos 订单在列表中的位置，childPos 商品在订单中的位置，-1 为整个订单
 */
class UpdateOrderEvent {
    var groupPos: Int = -1
    var childPos: Int = -1

    override fun toString(): String {
        return "UpdateOrderEvent(groupPos=$groupPos, childPos=$childPos)"
    }
}
