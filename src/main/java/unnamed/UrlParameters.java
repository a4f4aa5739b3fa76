/*
 * Adds URL-encoded app_id and token parameters from the shared ApplicationContext; each starts
 * with '&', so the url must already hold a '?' and a parameter.
 */
package unnamed;

import com.nokia.maps.common.ApplicationContext;
import com.nokia.maps.common.ApplicationContext$Session;

/* Appends the application's credentials to a service request. */
public final class UrlParameters {
    public static void append(StringBuffer url) {
        ApplicationContext context = ApplicationContext.getInstance();
        url.append("&app_id=").append(ApplicationContext$Session.URLEncode(context.getAppID()));
        url.append("&token=").append(ApplicationContext$Session.URLEncode(context.getToken()));
    }
}
