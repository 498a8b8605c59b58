/* Stand-in for the Baidu Map SDK SearchResult (not served here): the common base of search
 * results, carrying an error code. */
package com.baidu.mapapi.search.core;

/**
 * Base of the search results; {@link #error} says whether the search found anything.
 */
public class SearchResult {

    /** Outcome of a search. */
    public enum ERRORNO {
        /** The search succeeded. */
        NO_ERROR,
        /** Nothing was found. */
        RESULT_NOT_FOUND,
        /** The lookup service could not be reached. */
        NETWORK_ERROR,
        /** The SDK was not initialised. */
        PERMISSION_UNFINISHED
    }

    /** Outcome of the search. */
    public ERRORNO error = ERRORNO.NO_ERROR;

    public SearchResult() {
    }

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
