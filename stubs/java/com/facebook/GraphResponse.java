// Stand-in for the Facebook SDK, a sign-in and ads service that is not rebuilt here: a Graph
// request's response, which the project only names.
package com.facebook;

public class GraphResponse {
}
