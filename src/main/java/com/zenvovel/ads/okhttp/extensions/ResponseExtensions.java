/*
 * Unwraps API Response objects: requireSuccess returns a response only when it reports success and
 * otherwise throws ApiException with the error description. getValueOrThrow builds on it to return
 * a non-null result.
 */
package com.zenvovel.ads.okhttp.extensions;

import com.zenvovel.ads.api.models.ApiException;
import com.zenvovel.ads.api.models.Response;
import com.zenvovel.ads.api.models.ResponseError;

public final class ResponseExtensions {
    public static final <T> T getValueOrThrow(Response<T> response) {
        // A successful response with a null result still fails, with IllegalArgumentException
        // instead of ApiException.
        T result = requireSuccess(response).getResult();
        if (result == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        return result;
    }

    public static final <T> Response<T> requireSuccess(Response<T> response) {
        try {
            if (response != null && response.getSuccess()) {
                return response;
            }
            ResponseError error;
            String description;
            // A null response or a missing error object gives an ApiException whose description is
            // null.
            if (response != null && (error = response.getError()) != null) {
                description = error.getDescription();
            } else {
                description = null;
            }
            throw new ApiException(description);
        } catch (Throwable thrown) {
            // Everything caught, including the ApiException thrown above, leaves unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
