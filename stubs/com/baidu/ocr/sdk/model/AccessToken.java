// Stand-in for Baidu OCR's AccessToken: the token an OCR licence check grants; the stand-in OCR never grants one.
package com.baidu.ocr.sdk.model;

public class AccessToken {
}
