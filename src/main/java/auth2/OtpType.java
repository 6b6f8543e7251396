/*
 * Three OTP kinds; parseOtpType returns NONE for null or unmatched text.
 */
package auth2;

public enum OtpType
{
    TOTP, 
    OTP, 
    NONE;
}
