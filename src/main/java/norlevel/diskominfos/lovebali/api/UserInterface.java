/*
 * Declares Retrofit endpoints for accounts: login, registration, forgot and reset password with an
 * OTP code, password change and OTP verification. Every method is form-URL-encoded, so each @Field
 * becomes a name=value pair in the request body, and Retrofit leaves out fields whose value is
 * null.
 */
package norlevel.diskominfos.lovebali.api;

import norlevel.diskominfos.lovebali.model.base.BaseResponse;
import norlevel.diskominfos.lovebali.model.user.UserResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface UserInterface {
    @FormUrlEncoded
    @POST("auth/login")
    Call<UserResponse> login(@Field("username") String username, @Field("password") String password);

    /**
     * The password and its confirmation are sent as two separate fields, and nothing here checks
     * that they match.
     */
    @FormUrlEncoded
    @POST("auth/register")
    Call<UserResponse> register(@Field("username") String username, @Field("email") String email, @Field("password") String password, @Field("password_confirmation") String password_confirmation, @Field("user_type") Integer user_type, @Field("nationality_id") Integer nationality_id);

    @FormUrlEncoded
    @POST("auth/forgot-password")
    Call<BaseResponse> forgotPassword(@Field("email") String email);

    @FormUrlEncoded
    @POST("auth/reset-password")
    Call<BaseResponse> resetPassword(@Field("password") String password, @Field("password_confirmation") String password_confirmation, @Field("otp_code") String otpCode);

    /**
     * Unlike the auth routes, this one uses PUT and needs both the Authorization header and the
     * user id in the path.
     */
    @FormUrlEncoded
    @PUT("change-password/{id}/update")
    Call<BaseResponse> changePassword(@Header("Authorization") String token, @Path("id") Integer id, @Field("old_password") String oldPassword, @Field("password") String newPassword, @Field("password_confirmation") String newPasswordConfirmation);

    @FormUrlEncoded
    @PUT("auth/otp/verify")
    Call<BaseResponse> verify(@Field("email") String email, @Field("otp_code") String otpCode);
}
