package unnamed;

/**
 * Result of an image processor: the data, or an error message, plus the request context.
 * builder() returns a new empty instance whose setters chain; build() returns it.
 */
public class ProcessResultBuilder<T> {

    private Object context;
    private ImageDataBuilder<T> data;
    private String error;

    public static <T> ProcessResultBuilder<T> builder() {
        return new ProcessResultBuilder<>();
    }

    public ProcessResultBuilder<T> context(Object context) {
        this.context = context;
        return this;
    }

    public ProcessResultBuilder<T> data(ImageDataBuilder<T> data) {
        this.data = data;
        return this;
    }

    public ProcessResultBuilder<T> error(String error) {
        this.error = error;
        return this;
    }

    public ProcessResultBuilder<T> build() {
        return this;
    }

    public Object getContext() {
        return context;
    }

    public ImageDataBuilder<T> getData() {
        return data;
    }

    public ImageDataBuilder<T> output() {
        return data;
    }

    public ImageDataBuilder<T> result() {
        return data;
    }

    public String getError() {
        return error;
    }

    public boolean isOk() {
        return data != null && error == null;
    }
}
