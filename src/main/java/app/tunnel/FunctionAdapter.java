/*
 * Lets one Function class stand in for five mappings, chosen by the adapter code. Code 0 logs a
 * throwable and yields null, codes 1 to 3 turn an int into a response, close or frame opcode
 * value, and any other code decodes a PayloadDecoder.
 */
package app.tunnel;

import java.util.function.Function;

import app.util2.AppUtilsKt;

import codes.CloseCode;
import codes.FrameOpcode;
import codes.PayloadDecoder;
import codes.ResponseCode;

import logging.LogTags;

public final class FunctionAdapter implements Function {

    public final int adapter;

    public FunctionAdapter(int adapter) {
        this.adapter = adapter;
    }

    @Override
    public final Object apply(Object t) {
        int code=0;
        switch(adapter){
            case 0://ThrowableHandler
                // Yields null after logging, so when used with CompletableFuture.exceptionally the
                // chain completes normally with a null result.
                AppUtilsKt.errorEaaIfEnabled(LogTags.CONFIG, (Throwable) t, "error while creating ws");
                return null;
            case 1://ResponseCodeMapper

                // Unboxing needs an Integer input; any other type throws ClassCastException, and
                // null throws NullPointerException.
                code = (int)t;
                return ResponseCode.INSTANCE.fromCode(code);
            case 2://CloseCodeMapper
                code = (int)t;
                return CloseCode.INSTANCE.fromCode(code);
            case 3://OpcodeMapper
                code = (int)t;
                return FrameOpcode.INSTANCE.fromCode(code);
            default://PayloadDecoderAdapter
                return ((PayloadDecoder)t).decode(false);

        }
    }
}
