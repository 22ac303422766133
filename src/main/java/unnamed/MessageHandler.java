package unnamed;

/** Handler on the main thread (BaseHandler), base of the serial printer's message handler. */
public abstract class MessageHandler extends BaseHandler {
}
