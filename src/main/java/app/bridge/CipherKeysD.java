package app.bridge;

// Same key as CipherKeysA.
class CipherKeysD extends CipherKeysA {
}
