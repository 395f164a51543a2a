/*
 * Adds no fields; the reply parses exactly as FbCallBack does.
 */
package com.garlerel.garlerel.apiCallBack;

public class VerificationCallBack extends FbCallBack {
}
