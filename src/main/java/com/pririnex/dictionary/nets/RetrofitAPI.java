package com.pririnex.dictionary.nets;

import com.google.gson.JsonArray;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The online handwriting recognizer: the ink goes out as the JSON body, the answer is a JSON array
 * whose element 0 is the status and element 1 holds the candidates.
 */
public interface RetrofitAPI {

    /**
     * The body is HomeFragment's ProgressState; Gson writes it by its runtime class.
     */
    @POST("request?ime=handwriting&app=mobilesearch&cs=1&oe=utf-8")
    Call<JsonArray> sendHandwritingInput(@Body Object progress);
}
