/*
 * Stand-in for the native library cocos2dcpp (the cocos2d-x engine and the game's C++, outside
 * code): only executeCpp, which prints the command that it is handed. It prints through Java's
 * System.out, since native writes to the process's stdout would corrupt surefire's channel.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_cocos2dx_cpp_AppActivity_executeCpp(JNIEnv *env, jclass cls, jstring cmd)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jfieldID outField = (*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;");
	jobject out = (*env)->GetStaticObjectField(env, system, outField);
	jclass stream = (*env)->GetObjectClass(env, out);
	jmethodID println = (*env)->GetMethodID(env, stream, "println", "(Ljava/lang/String;)V");
	const char *text = (*env)->GetStringUTFChars(env, cmd, NULL);
	char line[256];
	snprintf(line, sizeof line, "cocos2dcpp executeCpp: %s", text);
	(*env)->ReleaseStringUTFChars(env, cmd, text);
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}
