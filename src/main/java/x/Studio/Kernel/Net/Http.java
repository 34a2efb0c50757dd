/*
 * Sends one blocking POST with a single URL-encoded form field to a fixed endpoint and returns the
 * body as a string, turning every failure into a sentinel string instead of throwing. The client
 * is built, used and shut down within one call, so no connection or state carries over between
 * calls.
 */
package x.Studio.Kernel.Net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Http {

    // Returns the response body, "-1" on a non-200 status or socket failure, "-2" on any other failure.
    public String Get() {
        String result = "-1";
        BufferedReader bufReader = null;
        HttpClient httpclient = null;
        try {
            try {
                HttpParams httpParameters = new BasicHttpParams();
                // Connect and read timeouts are both 20000 ms. A timeout throws
                // SocketTimeoutException or ConnectTimeoutException, which are not SocketException
                // subclasses, so it ends up as "-2", not "-1".
                HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
                HttpConnectionParams.setSoTimeout(httpParameters, 20000);
                HttpConnectionParams.setSocketBufferSize(httpParameters, 8192);
                HttpClientParams.setRedirecting(httpParameters, true);
                httpclient = new DefaultHttpClient(httpParameters);
                URI uri = new URI("http://api.example/api/c.aspx");
                HttpPost request = new HttpPost();
                request.setURI(uri);
                request.setHeader("Content-Type", "application/x-www-form-urlencoded");
                List<NameValuePair> FormParams = new ArrayList<NameValuePair>();
                FormParams.add(new BasicNameValuePair("M", "d7b649b36ee2b309557d3499e10f0e1daa1be127a8783d53ef318f411176f409c668406b55fcebc7d1029ff75dda411d403809a158afa8e16bad984e0f921fb19a5302e006f2637b"));
                UrlEncodedFormEntity entity = new UrlEncodedFormEntity(FormParams, "UTF-8");
                request.setEntity(entity);
                HttpResponse response = httpclient.execute(request);
                // Only status 200 reads the body. Any other status, such as a redirect that was
                // not followed or a 4xx or 5xx, returns "-1".
                if (response.getStatusLine().getStatusCode() == 200) {
                    // InputStreamReader without a charset decodes with the platform default, not
                    // the charset the response declares.
                    bufReader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                    StringBuffer sb = new StringBuffer("");
                    String temp = "";
                    // readLine strips line terminators and lines are appended with nothing between
                    // them, so a body of "a\nb" comes back as "ab".
                    while ((temp = bufReader.readLine()) != null) {
                        sb.append(temp);
                    }
                    // The finally block closes the reader again; a second close on a
                    // BufferedReader has no effect.
                    bufReader.close();
                    return sb.toString();
                }
                return result;
            } catch (SocketException e) {
                // Refused or reset connections, including ConnectException, which extends
                // SocketException, keep the "-1" result, the same as a bad status.
                return result;
            } catch (Exception e) {
                // Everything else lands here, including timeouts, a malformed URI, an unsupported
                // encoding and a failed read.
                result = "-2";
                return result;
            }
        } finally {
            // This runs after each return above, so the reader is closed even when a read fails
            // partway.
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                }
            }
            // Shutting the connection manager down closes its connection, read to the end or not.
            if (httpclient != null) {
                httpclient.getConnectionManager().shutdown();
            }
        }
    }
}
