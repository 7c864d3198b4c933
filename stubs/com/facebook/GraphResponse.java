// Stand-in for the Facebook SDK's GraphResponse (not served): the answer to a GraphRequest (the app reads only the JSON handed beside it).
package com.facebook;

public class GraphResponse {
    /**
     * Holds no JSON or error, unlike the SDK's.
     */
    GraphResponse() {
    }
}
