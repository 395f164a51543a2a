// Stand-in for the Facebook SDK's GraphResponse: no network, so it carries nothing beyond the JSON handed beside it.
package com.facebook;

public class GraphResponse {
}
