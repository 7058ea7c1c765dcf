// Stand-in for Apache HttpCore's org.apache.http.HttpStatus (legacy Android HTTP library, absent from android-all): the status codes the tree reads.
package org.apache.http;

public interface HttpStatus {

    int SC_OK = 200;

    int SC_BAD_REQUEST = 400;

    int SC_INTERNAL_SERVER_ERROR = 500;
}
