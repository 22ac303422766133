/*
 * Passes 232, its own simple class name and the input map to TaggedNode.
 */
package unnamed;

public class TaggedNodeWithId extends TaggedNode<TaggedNodeInput, TaggedNodeOutput> {

    public TaggedNodeWithId(TaggedNodeInput map) {
        super(232, TaggedNodeWithId.class.getSimpleName(), map);
    }
}
