/*
 * Builds binary trees of bracket slots from a flat list. A slot's children are the slots whose
 * next-round URL equals its API URI. createNode takes the first slot as the root, then pulls its
 * children out of the list recursively. Every slot still left afterward becomes a childless node.
 * Nodes are added children first, so the root comes last in the returned list.
 */
package com.fenvedex.esports.content.common.brackets.data;

import android.os.Parcel;

import com.fenvedex.esports.content.common.network.model.BracketMatchSlot;
import com.fenvedex.network.model.ParcelableModel;

import java.util.ArrayList;
import java.util.List;

public class BracketTree {

    public static class Node extends ParcelableModel {
        public Node left;
        public Node right;
        public BracketMatchSlot matchSlot;
        public boolean orphaned;

        public Node(BracketMatchSlot matchSlot, Node left, Node right) {
            this.matchSlot = matchSlot;
            this.left = left;
            this.right = right;
            // A node is orphaned when its slot leads to no later match and it has no children.
            // Such slots are found only among the leftovers that createTree adds.
            this.orphaned = matchSlot.getNextRoundMatchUrl() == null && left == null && right == null;
        }

        /**
         * This constructor is used when rebuilding a node from a parcel.
         */
        private Node(Parcel source) {
            readFromParcel(source);
        }
    }

    /**
     * The list passed in is changed in place: createNode removes every slot it places. For a final
     * F and semis A and B that both point to F, the result is A, B, F, and the list ends up empty.
     */
    public static List<Node> createTree(List<BracketMatchSlot> flattenedSlots) {
        List<Node> nodeList = new ArrayList<>();
        createNode(nodeList, flattenedSlots, null);
        for (BracketMatchSlot matchSlot: flattenedSlots) {
            nodeList.add(new Node(matchSlot, null, null));
        }
        return nodeList;
    }

    private static Node createNode(List<Node> nodeList, List<BracketMatchSlot> flattenedSlots, String nextRoundUri) {
        for (int i = 0; i < flattenedSlots.size(); i++) {
            BracketMatchSlot slot = flattenedSlots.get(i);
            // A null URI matches the first slot, so the slot at index 0 becomes the root.
            if (nextRoundUri == null || nextRoundUri.equals(slot.getNextRoundMatchUrl())) {
                // Removing the slot before recursing stops it from being matched again as a child.
                // Both recursive calls search the same list, so each picks a different slot.
                flattenedSlots.remove(i);
                Node node = new Node(
                        slot,
                        createNode(nodeList, flattenedSlots, slot.getApiUri()),
                        createNode(nodeList, flattenedSlots, slot.getApiUri())
                );
                nodeList.add(node);
                return node;
            }
        }

        return null;
    }
}
