/*
 * Plugs Gson into Retrofit in both directions from one shared Gson instance. Replies of any
 * declared return type go through JsonResponseBodyConverter with that type's adapter, and request
 * bodies of any type are written as JSON text.
 */
package http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters: replies are unwrapped from the envelope by JsonResponseBodyConverter, @Body
 * values are sent as JSON.
 */
public class JsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static JsonConverterFactory create() {
        return new JsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The adapter is looked up from the full generic type, so a declared List<Foo> return
        // keeps its element type.
        return new JsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                // Every @Body value, whatever its declared type, becomes gson.toJson output sent
                // as UTF-8 JSON.
                return RequestBody.create(MEDIA_TYPE, gson.toJson(value));
            }
        };
    }
}
