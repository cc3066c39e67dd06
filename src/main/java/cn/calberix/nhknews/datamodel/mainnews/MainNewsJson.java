/*
 * Top-level JSON wrapper whose only field holds the channel object.
 */
package cn.calberix.nhknews.datamodel.mainnews;

public class MainNewsJson {
    public MainNewsJsonChannel channel;
}
