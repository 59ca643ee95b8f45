/*
 * Gives API subclasses one shared Retrofit builder that already has a Gson converter, so response
 * bodies are parsed from JSON.
 */
package app.core.base;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A base whose subclasses build their API with the Retrofit builder it holds; bodies are parsed
 * with Gson.
 */
public class BaseApi {
    protected Retrofit.Builder retrofitBuilder = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create());
}
