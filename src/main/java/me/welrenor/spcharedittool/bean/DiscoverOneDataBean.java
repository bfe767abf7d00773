package me.welrenor.spcharedittool.bean;

public class DiscoverOneDataBean {
}
