package unnamed;

/**
 * Input of an image processor: the image and a free context object passed along the chain.
 */
public class ProcessRequest<T> {

    private T image;
    private Object context;

    public ProcessRequest(T image) {
        this.image = image;
    }

    public T getImage() {
        return image;
    }

    public void setImage(T image) {
        this.image = image;
    }

    public Object getContext() {
        return context;
    }

    public void setContext(Object context) {
        this.context = context;
    }
}
