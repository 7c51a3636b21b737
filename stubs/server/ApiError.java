// Stand-in for the app's backend: a refusal, answered as the envelope {code, msg} (500 for a refused
// request, 401 for an unknown token, 404 for a path the server does not serve).
package server;

class ApiError extends RuntimeException {

    final int code;

    ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
