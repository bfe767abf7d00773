/*
 * Lets an entity supply its list item type by setting only type; getItemType reads the chosen
 * ChatEntity's viewType.
 */
package me.welrenor.spcharedittool.bean

import me.welrenor.spcharedittool.base.HomeBaseProviderEntity

/**
 * 一个实体桥接接口,约束为HomeBaseProviderEntity,约束type类型为ChatEntity(辅助自动绑定itemType类型)
 *
 */
interface ChatEntityBean : HomeBaseProviderEntity {
    /**
     * For example, type = TEXT yields item type 2.
     */
    override fun getItemType(): Int = type.viewType

    var type: ChatEntity

    enum class ChatEntity(val viewType: Int) {
        IMAGE(1),
        TEXT(2),
        INFORM(3),
        SHARE(4),
        DEFAULT(5),
        RED_ENVELOPE(6),
        Forum(7)
    }
}
