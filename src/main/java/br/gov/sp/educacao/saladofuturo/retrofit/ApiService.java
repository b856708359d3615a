/*
 * Declares a Retrofit HTTP API for login, report cards, user validation, student photos,
 * dependents and a raw fetch of any URL. Five methods return a Call that the caller must execute
 * or enqueue. fetchUrl instead takes a Kotlin Continuation, which makes it a suspend function.
 * Relative paths resolve against the base URL of the Retrofit instance. loginCompleto and
 * buscarDependentes send a subscription-key header, and three other methods send an Authorization
 * header.
 */
package br.gov.sp.educacao.saladofuturo.retrofit;

import br.gov.sp.educacao.saladofuturo.data.retrofit.body.BuscarFotoAlunoBody;
import br.gov.sp.educacao.saladofuturo.data.retrofit.body.LoginCompletoBody;
import br.gov.sp.educacao.saladofuturo.data.retrofit.response.BuscarBoletimResponse;
import br.gov.sp.educacao.saladofuturo.data.retrofit.response.BuscarDependentesResponse;
import br.gov.sp.educacao.saladofuturo.data.retrofit.response.BuscarFotoAlunoResponse;
import br.gov.sp.educacao.saladofuturo.data.retrofit.response.ValidarUsuarioResponse;
import br.gov.sp.educacao.saladofuturo.data.retrofit.response.login.LoginCompletoResponse;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {
    @POST("LoginCompletoToken")
    Call<LoginCompletoResponse> loginCompleto(
            @Header("Ocp-Apim-Subscription-Key") String key,
            @Body LoginCompletoBody body
    );

    /**
     * All six query values are strings, so the caller must format the RA parts, school year and
     * birth date beforehand. Retrofit leaves out any query parameter whose value is null.
     */
    @GET("Boletim/ConsultaBoletim")
    Call<BuscarBoletimResponse> buscarBoletim(
            @Header("Authorization") String auth,
            @Query("inNumRA") String numRa,
            @Query("inDigitoRA") String digitoRa,
            @Query("inSiglaUFRA") String siglaUfRa,
            @Query("inAnoletivo") String anoLetivo,
            @Query("inDataNascimento") String dataNascimento
    );

    @GET("Usuario/ValidarUsuario")
    Call<ValidarUsuarioResponse> validarUsuario(@Header("Authorization") String auth);

    @POST("Foto/ConsultarFotoAlunoSF")
    Call<BuscarFotoAlunoResponse> buscarFotoAluno(
            @Header("Authorization") String auth,
            @Body BuscarFotoAlunoBody body
    );

    @GET
    Object fetchUrl(@Url String url, Continuation<? super ResponseBody> continuation);

    /**
     * The body is a plain String, so its encoding depends on the converters registered with
     * Retrofit.
     */
    @POST("v2/Aluno/ListarAlunosPorResponsavel")
    Call<BuscarDependentesResponse> buscarDependentes(
            @Header("Ocp-Apim-Subscription-Key") String key,
            @Body String body
    );
}
