// Stand-in for the Baidu map SDK's search result (a renderer's search), written from the app's callers.
package com.baidu.mapapi.search.core;

public class SearchResult {

	public enum ERRORNO {
		NO_ERROR, RESULT_NOT_FOUND
	}

	public ERRORNO error;
}
