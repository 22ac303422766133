// Stand-in for EasyAR's TextureId (cn.easyar): a GL texture id.
package cn.easyar;

public final class TextureId {
    private final int id;

    private TextureId(int id) {
        this.id = id;
    }

    public static TextureId fromInt(int id) {
        return new TextureId(id);
    }

    public int getInt() {
        return id;
    }
}
