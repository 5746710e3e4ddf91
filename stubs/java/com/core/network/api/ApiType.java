// Stand-in for the maker's HTTP library (com.core.network): the request kinds a task can be sent as.
package com.core.network.api;

public enum ApiType {
    GET, POST, POST_UPLOAD
}
