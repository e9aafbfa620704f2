package com.tencent.connect.auth;

/** Stand-in for the QQ sign-in SDK's QQAuth (a type only). */
public class QQAuth {
}
