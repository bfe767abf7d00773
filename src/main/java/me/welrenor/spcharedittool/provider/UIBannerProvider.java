package me.welrenor.spcharedittool.provider;

/**
 * @description Banner of the new home list, drawn as BannerProvider draws it
 */
public class UIBannerProvider extends BannerProvider {
}
