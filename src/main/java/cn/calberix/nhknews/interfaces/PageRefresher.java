package cn.calberix.nhknews.interfaces;

/**
 * Define how to refresh the data of whole page
 */

public interface PageRefresher {
    /**
     * Reloads every piece of data shown on the page.
     */
    void refreshWholePage();
}
