package me.welrenor.spcharedittool.bean.event

/**
 *描述：用于描述所选主菜单栏类型
 */
enum class WholeNetworkMenuEnum{
    /**首页*/
    Home,
    /**直播 / 视讯*/
    Live,
    /**im*/
    Im,
    /**
     * Inserting or reordering entries shifts the ordinal of every later entry.
     */
    Img,
    /**客服*/
    KeFU,
    DBPT,
    /**下载APP*/
    DownLoadApp

}
