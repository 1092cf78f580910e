/*
 * OkHttp interceptor that logs calls through java.util.logging at a detail chosen by Level. NONE
 * passes the call straight through; BASIC logs the request line and response status with timing;
 * HEADERS adds headers; BODY also adds plaintext bodies. intercept logs the request, times
 * chain.proceed, and then logs the response. logResponse can return a rebuilt response, because
 * reading the body consumes it. Messages go to the Logger named at construction, at the
 * java.util.logging level set by setLogLevel.
 */
package com.selnovik.xuetang.api;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okio.Buffer;

public class LoggingInterceptor implements Interceptor {

    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    /**
     * 当前的输出级别
     */
    private volatile Level level = Level.NONE;

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Logger logger;

    private java.util.logging.Level logLevel;

    /**
     * 默认配置
     * @param logName
     */
    public LoggingInterceptor(String logName) {
        logger = Logger.getLogger(logName);
    }

    /**
     * Decides whether a body is printable. For example, "application/json; charset=utf-8" matches
     * json and gives true, "image/png" gives false, and a null type gives false.
     */
    private static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if (mediaType.type() != null && "text".equals(mediaType.type()))
            return true;
        String subtype = mediaType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html"))
                return true;
        }
        return false;
    }

    /**
     * 设置日志级别，默认为NONE
     * @param level
     */
    public void setLevel(Level level) {
        this.level = level;
    }

    /**
     * 1.OFF可用来关闭日志记录
     * 2.SEVERE(最高值)SEVERE(最高值)是表示明显的问题
     * 3.WARNING警告WARNING：是警告
     * 4.INFO表示信息
     * 5.如果SEVERE -> INFO 都不能满足需要，则可考虑用CONFIG,它是配置信息
     * 6.如果用FINE/FINER/FINEST(最地值)，则表示细粒度信息。
     *
     * @param logLevel
     */
    public void setLogLevel(java.util.logging.Level logLevel) {
        this.logLevel = logLevel;
    }

    public void log(String message) {
        logger.log(this.logLevel, message);
    }

    /**
     * 可定制日志输出，通logger的配置定制logHandler
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        if (level == Level.NONE) {
            // NONE skips all work, including timing, so it costs nothing beyond the chain call.
            return chain.proceed(request);
        }

        logRequest(request, chain.connection());

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            // Failures are logged and then rethrown unchanged, so callers still see the original
            // exception.
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        return logResponse(response, tookMs);
    }

    private void logRequest(Request request, Connection connection) throws IOException {

        boolean logBody = (level == Level.BODY);
        // BODY implies HEADERS, and body logging is nested inside the header branch, so a body is
        // never logged without headers.
        boolean logHeaders = (level == Level.BODY || level == Level.HEADERS);

        RequestBody rbody = request.body();
        boolean hasRequestBody = (rbody != null);

        // A null connection, as seen by application interceptors, is reported as HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        try {
            log("--> " + request.method() + " " + request.url() + " " + protocol);

            //headers
            if (logHeaders) {
                Headers headers = request.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    log("\t" + (headers.name(i) + ": " + headers.value(i)));
                }
                log(" ");

                if (logBody && hasRequestBody) {
                    if (isPlaintext(rbody.contentType())) {
                        logRequestBody(request);
                    } else {
                        // Non-text bodies such as multipart uploads are not read, so they are
                        // never buffered just for logging.
                        log("\tbody: maybe [file part] , too large too print , ignored!");
                    }
                }
            }

        } catch (Exception e) {
            // Logging errors are swallowed so the request still proceeds, and the END line is
            // printed in every case.
            e.printStackTrace();
        } finally {
            log("--> END " + request.method());
        }

    }

    private Response logResponse(Response response, long tookMs) {

        Response.Builder builder = response.newBuilder();
        // The clone shares the original's body object, so reading it consumes the body of the
        // response being returned; this is why a rebuilt response replaces it below.
        Response clone = builder.build();
        ResponseBody responseBody = clone.body();

        boolean logBody = (level == Level.BODY);
        boolean logHeaders = (level == Level.BODY || level == Level.HEADERS);

        try {

            log("<-- " + clone.code() + ' ' + clone.message() + ' ' + clone.request().url() + "\r\n" + "  response time ："
                    + "(" + tookMs + "ms）");

            if (!logHeaders) {
                // Without header logging, the body was never touched, so the original response is
                // returned as it is.
                return response;
            }
            //headers
            Headers headers = clone.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                log("\t" + (headers.name(i)
                        + ": " + headers.value(i)));
            }

            log(" ");

            // HttpHeaders.hasBody skips responses that carry no body by HTTP rules, so the code
            // does not try to read one.
            if (logBody && HttpHeaders.hasBody(clone)) {
                if (isPlaintext(responseBody.contentType())) {
                    // string() reads the whole body into memory, so a very large text response is
                    // held fully here.
                    String resp = responseBody.string();
                    log("\tbody:" + resp);

                    // the body has been consumed, so hand back a rebuilt copy
                    responseBody = ResponseBody.create(responseBody.contentType(), resp);
                    // Returned from inside the try; the finally block still logs the END line
                    // before the method returns.
                    return response.newBuilder().body(responseBody).build();

                } else {
                    log("\tbody: maybe [file part] , too large too print , ignored!");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            log("<-- END HTTP");
        }

        return response;
    }

    private void logRequestBody(Request request) {

        try {
            // The body is written into an in-memory buffer and decoded with the content type's
            // charset, or UTF-8 when no type or charset is given.
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = copy.body().contentType();
            if (contentType != null) {
                charset = contentType.charset(UTF8);
            }

            log("\tbody:" + buffer.readString(charset));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
