package me.welrenor.spcharedittool.bean.event;

/**
 * 发现-帖子评论
 **/
public class ForumCommentItemEvent {
}
