// Stand-in for the LeanCloud SDK's error type (com.avos.avoscloud.AVException). The stand-in's
// saves always succeed, so none is ever made.
package com.avos.avoscloud;

public class AVException extends Exception {
}
