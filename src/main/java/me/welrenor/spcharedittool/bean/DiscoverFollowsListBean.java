package me.welrenor.spcharedittool.bean;

/**
 * A row of discover/follows/list: a discover item by a followed author.
 */
public class DiscoverFollowsListBean extends DiscoverBean {
}
