/*
 * One audio file's name, type, size and duration, all kept as strings.
 */
package cn.calberix.nhknews.newsradio;

class SoundDetail {
    String filename;
    String type;
    String size;
    String duration;
}
