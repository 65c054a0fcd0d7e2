/*
 * Holds one shared AsyncHttpClient, created eagerly with URL encoding off and a 60-second timeout.
 * The public sendRequest issues a GET through that client, with the caller's handler. Two private
 * helpers post a JSON string as a form field named "request". postAsync uses the shared client.
 * postSync uses a fresh, blocking Apache HttpClient that asks for gzip and peeks at the first two
 * response bytes to decide whether to decompress. It returns the body as UTF-8 text, or null.
 */
package com.rs.dhb.redpack;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class GzipRequestSender {
    /**
     * Created at class load, so getInstance returns this same object on every call without
     * locking.
     */
    private static GzipRequestSender instance = new GzipRequestSender();
    private com.loopj.android.http.AsyncHttpClient client;
    private GzipRequestSender(){
        client = new com.loopj.android.http.AsyncHttpClient();
        client.setURLEncodingEnabled(false);
        // 60*1000 = 60000 milliseconds.
        client.setTimeout(60*1000);
    }
    public static GzipRequestSender getInstance(){
        return instance;
    }

    private void postAsync(String url, String json, ResponseHandlerInterface handler){
        // A null json is reported to a non-null handler as a failure with status 0 and null
        // headers, body and error, before the params are built.
        if (json==null && handler != null){

            handler.sendFailureMessage(0, null, null, null);

        }
        RequestParams params = new RequestParams("request", json);

        client.post(url, params, handler);
    }

    /**
     * Peeks at the first two bytes and pushes them back, so the caller can read the stream from
     * its start afterwards.
     */
    private boolean isGzipStream(PushbackInputStream pis)throws IOException{
        boolean isGzipStream = false;
        if (pis != null){
            byte bytes[] = new byte[2];
            int len = pis.read(bytes);
            pis.unread(bytes); // 将读取的字节返回到PushbackInputStream流中

            // Joins the bytes little-endian, and the masks stop sign extension. Example: 0x1F and
            // 0x8B (the byte value -117) give 0x001F | 0x8B00 = 0x8B1F.
            int head = ((bytes[0] & 0xFF) | ((bytes[1] << 8) & 0xFF00));
            // 35615 即 0x8b1f，GZIP 文件头的魔数
            if (len == 2 && 35615 == head){
                isGzipStream = true;
            }
        }

        return isGzipStream;

    }

    /**
     * Blocks until the whole response body has been read. It returns null when there is no entity
     * or when any of the caught exceptions is thrown; those are only printed.
     */
    private String postSync(String url, String json, ResponseHandlerInterface handler){
        if (json==null && handler != null){

            handler.sendFailureMessage(0, null, null, null);

        }

        //创建HttpClient
        HttpClient httpclient = new DefaultHttpClient();
        //创建HttpPost
        HttpPost httpPost = new HttpPost(url);
        httpPost.setHeader("Connection", "Keep-Alive");
        // 按支持GZIP编码的页面的方式来编写
        httpPost.addHeader("Accept-Encoding", "gzip");
        //设置POST参数
        List<BasicNameValuePair> nvps = new ArrayList<BasicNameValuePair>();
        nvps.add(new BasicNameValuePair("request", json));
        //中文需要转码
        try {
            httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
            //执行post方法
            HttpResponse response = httpclient.execute(httpPost);
            HttpEntity entity = response.getEntity();

            if (entity != null) {
                InputStream inputStream = entity.getContent();
                // The pushback capacity of 2 matches the two bytes that isGzipStream reads and
                // unreads.
                PushbackInputStream pis = new PushbackInputStream(inputStream, 2);
                InputStream is;
                boolean isGzipStream = isGzipStream(pis);
                if(isGzipStream){
                    is = new GZIPInputStream(pis);
                }else{
                    is=pis;//未被压缩的流直接读取
                }
                // Copies the body in chunks of up to 1024 bytes until read returns -1, then
                // decodes all the bytes at once as UTF-8.
                byte[] buffer = new byte[1024];
                ByteArrayOutputStream bais = new ByteArrayOutputStream();
                int offset = -1;
                while ((offset=is.read(buffer))!=-1) {
                    bais.write(buffer, 0, offset);
                }
                //这里是返回的结果
                String result = bais.toString("UTF-8");
                bais.close();
                is.close();
                inputStream.close();
                pis.close();
                return result;
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Plain GET with no parameters; the handler receives the result from the async client.
     */
    public void sendRequest(String url, RedPackResponseHandler handler){
        client.get(url,handler);
    }

}
