package com.privevan.yc.item_space;

/**
 * Gaps between the nearby-building cards of the building detail: spaced like its floor-plan cards.
 */
public class NearbyItem extends DetailItem {
}
