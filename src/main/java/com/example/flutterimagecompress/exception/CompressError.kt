/*
 * Defines an Exception subclass whose only state is the given message.
 */
package com.example.flutterimagecompress.exception

class CompressError (message:String): Exception(message){

}
