/*
 * Converts a Retrofit response body by parsing the whole reply once for its status fields, then
 * reading only the text after the data key with the type's adapter. A reply that is not a success
 * becomes an ApiException, so subscribers get it in onError instead of onNext.
 */
package http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 过滤整理后台返回的json数据，只取出 data 部分进行转换
 * 原始
 * {
 * "code": 200,
 * "errorCode": 0,
 * "message": "string",
 * "data": [
 * "string"
 * ]
 * }
 * <p>
 * 过滤后
 * [
 * "string"
 * ]
 *
 * @param <T>
 */
final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        String resContent = value.string();

        ResponseBean responseBean = gson.fromJson(resContent, ResponseBean.class);

        String startStr = "\"data\":";
        String data = null;
        {
            // The slice runs from just after the first "data": to the character before the last
            // one, so {"code":200,"data":[1,2]} yields [1,2]. This relies on data being the final
            // key.
            int dataStartIndex = resContent.indexOf(startStr);
            if (dataStartIndex > -1) {
                data = resContent.substring(dataStartIndex + startStr.length(),resContent.length() - 1);
            }
        }

        // The check runs after the slice so the thrown exception also carries the data text.
        if (!responseBean.isSuccess()) {
            value.close();
            throw new ApiException(responseBean.getErrorCode(), responseBean.getMessage(), data);
        }

        // 移除 jsonObject 中，data 以外的数据
        T result = null;

        // If there is no data key or the slice is empty, the method returns null without using the
        // adapter.
        if (!TextUtils.isEmpty(data)) {
            Reader reader = new StringReader(data);

            JsonReader jsonReader = gson.newJsonReader(reader);
            try {
                result = adapter.read(jsonReader);
            } finally {
                value.close();
            }
        }

        return result;
    }
}
