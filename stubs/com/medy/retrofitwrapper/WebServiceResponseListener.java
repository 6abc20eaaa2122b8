// Stand-in for the outside com.medy.retrofitwrapper library: the listener that gets each finished call.
package com.medy.retrofitwrapper;

public interface WebServiceResponseListener {
    void onWebRequestResponse(WebRequest webRequest);
}
