package me.welrenor.spcharedittool.bean.event;

/**
 * 发现-帖子用户详情信息
 **/
public class ForumUserInfoEvent {
}
